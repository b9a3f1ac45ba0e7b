// Stand-in for the managed runtime's TypeManager: records each activation instead of creating a managed twin.
package mono.android;

import java.util.ArrayList;
import java.util.List;

public class TypeManager {

    public static final List<Object[]> activations = new ArrayList<>();

    /**
     * Unlike the real native Activate, no managed peer is made; the call is only recorded.
     */
    public static void Activate(String typeName, String signature, Object instance, Object[] parameterList) {
        int types = signature.isEmpty() ? 0 : signature.split(":").length;
        if (types != parameterList.length) {
            throw new IllegalArgumentException("Signature " + signature + " does not match " + parameterList.length + " arguments");
        }
        activations.add(new Object[] {typeName, signature, instance, parameterList});
    }
}
