/*
 * Lets the card SDK reach a managed tokenization registration handler. The SDK calls
 * registerPayment with only a callback, and that call is passed to a native method bound to
 * MainActivity+CardTokenizationRegistration when the class loads. Either constructor activates the
 * managed counterpart, with or without two strings.
 */
package com.garnedex.flyt.GarneDex.Droid;

public class MainActivity_CardTokenizationRegistration
	implements
		mono.android.IGCUserPeer,
		eu.quamera.pia.card.CardTokenizationRegistration,
		eu.quamera.pia.card.PaymentRegistration
{
/** @hide */
	public static final String __md_methods;
	static {
		// The invoker named here is for PaymentRegistration, the interface declaring this
		// one-argument registerPayment, rather than for CardTokenizationRegistration.
		__md_methods = 
			"n_registerPayment:(Leu/quamera/pia/card/TransactionCallback;)V:GetRegisterPayment_Leu_quamera_pia_card_TransactionCallback_Handler:EU.Nets.Pia.Card.IPaymentRegistrationInvoker, PiaSDKBinding\n" +
			"";
		mono.android.Runtime.register ("GarneDex.Droid.MainActivity+CardTokenizationRegistration, GarneDex.Android", MainActivity_CardTokenizationRegistration.class, __md_methods);
	}


	public MainActivity_CardTokenizationRegistration ()
	{
		super ();
		if (getClass () == MainActivity_CardTokenizationRegistration.class)
			mono.android.TypeManager.Activate ("GarneDex.Droid.MainActivity+CardTokenizationRegistration, GarneDex.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * The colon-separated list "System.String, mscorlib:System.String, mscorlib" picks the managed
	 * two-string constructor, which gets first and second in that order.
	 */
	public MainActivity_CardTokenizationRegistration (java.lang.String first, java.lang.String second)
	{
		super ();
		if (getClass () == MainActivity_CardTokenizationRegistration.class)
			mono.android.TypeManager.Activate ("GarneDex.Droid.MainActivity+CardTokenizationRegistration, GarneDex.Android", "System.String, mscorlib:System.String, mscorlib", this, new java.lang.Object[] { first, second });
	}


	public void registerPayment (eu.quamera.pia.card.TransactionCallback callback)
	{
		n_registerPayment (callback);
	}

	private native void n_registerPayment (eu.quamera.pia.card.TransactionCallback callback);

	/**
	 * Created on the first add and never set back to null, it only grows until
	 * monodroidClearReferences empties it.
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
		if (refList != null)
			refList.clear ();
	}
}
