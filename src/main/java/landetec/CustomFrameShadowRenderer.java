/*
 * Java peer of a managed frame renderer. The static block registers this class with the Mono
 * runtime under its managed type name. Each constructor first runs the Java superclass
 * constructor, then activates the managed object through TypeManager.Activate, passing its own
 * arguments. refList holds strong Java references that the managed side adds through
 * monodroidAddReference, until monodroidClearReferences empties it.
 */
package landetec;

public class CustomFrameShadowRenderer
	extends crc64720bb2db43a66fe9.FrameRenderer
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// The empty method list registers no Java methods as overridden by managed code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("GarneDex.Droid.CustomRenderers.CustomFrameShadowRenderer, GarneDex.Android", CustomFrameShadowRenderer.class, __md_methods);
	}


	public CustomFrameShadowRenderer (android.content.Context context)
	{
		super (context);
		// getClass() equals this class only for direct instances, so subclasses skip this
		// activation.
		if (getClass () == CustomFrameShadowRenderer.class) {
			mono.android.TypeManager.Activate ("GarneDex.Droid.CustomRenderers.CustomFrameShadowRenderer, GarneDex.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public CustomFrameShadowRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CustomFrameShadowRenderer.class) {
			mono.android.TypeManager.Activate ("GarneDex.Droid.CustomRenderers.CustomFrameShadowRenderer, GarneDex.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public CustomFrameShadowRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == CustomFrameShadowRenderer.class) {
			// The signature lists the managed parameter types separated by colons, in the same
			// order as the Object array: Context, IAttributeSet, Int32.
			mono.android.TypeManager.Activate ("GarneDex.Droid.CustomRenderers.CustomFrameShadowRenderer, GarneDex.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use. Duplicates are kept, and clearing empties the list
		// without dropping it.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
