/*
 * Routes the activity's lifecycle, new-intent, permission-result and start-activity calls into the
 * Mono runtime. The static block registers six native methods with the managed type when the class
 * loads, so registration happens before any constructor or override can run. A constructor then
 * creates the managed counterpart, and each override hands its arguments unchanged to its native
 * method.
 */
package com.garnedex.flyt.GarneDex.Droid;

/**
 * Java peer of the managed "GarneDex.Droid.MainActivity, GarneDex.Android"; each override below
 * only forwards its arguments to a native method bound when the class loads.
 */
public class MainActivity
	extends crc643f46942d9dd1fff9.FormsAppCompatActivity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry gives the native name, its JNI signature and a handler
		// name. For example, (I[Ljava/lang/String;[I)V means an int, a String array and an int
		// array, returning void.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onStart:()V:GetOnStartHandler\n" +
			"n_onNewIntent:(Landroid/content/Intent;)V:GetOnNewIntent_Landroid_content_Intent_Handler\n" +
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"n_startActivityForResult:(Landroid/content/Intent;I)V:GetStartActivityForResult_Landroid_content_Intent_IHandler\n" +
			"";
		// The assembly-qualified name ties these entries to the managed class that implements the
		// native methods.
		mono.android.Runtime.register ("GarneDex.Droid.MainActivity, GarneDex.Android", MainActivity.class, __md_methods);
	}


	public MainActivity ()
	{
		super ();
		// Only an exact MainActivity is activated here, so this constructor never gives a subclass
		// instance a MainActivity counterpart.
		if (getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("GarneDex.Droid.MainActivity, GarneDex.Android", "", this, new java.lang.Object[] {  });
	}

	public MainActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// "System.Int32, mscorlib" selects the managed constructor taking one int, which receives
		// contentLayoutId from the one-element argument array.
		if (getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("GarneDex.Droid.MainActivity, GarneDex.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}


	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	public void onStart ()
	{
		n_onStart ();
	}

	private native void n_onStart ();


	public void onNewIntent (android.content.Intent intent)
	{
		n_onNewIntent (intent);
	}

	private native void n_onNewIntent (android.content.Intent intent);


	public void onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults)
	{
		n_onRequestPermissionsResult (requestCode, permissions, grantResults);
	}

	private native void n_onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults);


	public void startActivityForResult (android.content.Intent intent, int requestCode)
	{
		n_startActivityForResult (intent, requestCode);
	}

	private native void n_startActivityForResult (android.content.Intent intent, int requestCode);

	/**
	 * Created on first use, it keeps strong Java references to the added objects until they are
	 * cleared.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// A list that was never created needs no clearing, and clearing keeps the list for later
		// adds.
		if (refList != null)
			refList.clear ();
	}
}
