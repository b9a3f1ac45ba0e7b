// Stand-in for the managed runtime (Xamarin.Android's mono.android.Runtime): binds each listed native
// of a peer through runtime.c and records the calls that would reach managed code.
package mono.android;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Runtime {

    public static final List<Object[]> registrations = new ArrayList<>();
    public static final List<Object[]> calls = new ArrayList<>();
    private static final Map<String, Object[]> entries = new HashMap<>();

    static {
        try {
            // A copy each time, as a JVM lets only one class loader load a given library.
            Path copy = Files.createTempFile("monoruntime", ".so");
            Files.copy(Paths.get(System.getProperty("mono.runtime.library")), copy, StandardCopyOption.REPLACE_EXISTING);
            copy.toFile().deleteOnExit();
            System.load(copy.toString());
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static native void bind(Class<?> klass, String name, String signature, String shape);

    /**
     * In Xamarin.Android, register is native and the managed runtime binds the methods. This one
     * binds each native itself and records the managed type, the class and the bound lines.
     */
    public static void register(String managedType, Class klass, String methods) {
        List<String> bound = new ArrayList<>();
        for (String line : methods.split("\n")) {
            if (line.isEmpty()) {
                continue;
            }
            String[] entry = line.split(":", 4);
            String shape = entry[1].substring(1, entry[1].indexOf(')')).replaceAll("\\[*L[^;]*;|\\[+.", "L");
            bind(klass, entry[0], entry[1], shape);
            entries.put(klass.getName() + "." + entry[0], new Object[] {managedType, entry[2], base(klass, entry[0])});
            bound.add(line);
        }
        registrations.add(new Object[] {managedType, klass, bound});
    }

    // What a managed override that calls base does: the Java superclass's method, called non-virtually.
    private static MethodHandle base(Class<?> klass, String name) {
        for (Method method : klass.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                try {
                    return MethodHandles.privateLookupIn(klass, MethodHandles.lookup()).findSpecial(klass.getSuperclass(),
                            name.substring(2), MethodType.methodType(method.getReturnType(), method.getParameterTypes()), klass);
                } catch (NoSuchMethodException managedOnly) {
                    return null;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /**
     * Unlike the real runtime, no managed code runs here: the call is only logged, and then the
     * Java superclass's method runs if base found one.
     */
    private static void dispatch(Object peer, Object[] args) throws Throwable {
        StackWalker.StackFrame frame = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(frames -> frames.skip(1).findFirst()).get();
        Object[] entry = entries.get(frame.getDeclaringClass().getName() + "." + frame.getMethodName());
        calls.add(new Object[] {entry[0], entry[1], args});
        if (entry[2] != null) {
            ((MethodHandle) entry[2]).bindTo(peer).invokeWithArguments(args);
        }
    }
}
