/*
 * Lets the card SDK reach a managed payment registration handler. The SDK calls registerPayment on
 * this object, which passes the boolean and callback to a native method that the static block
 * binds to the managed MainActivity+CardPaymentRegistration type.
 */
package com.garnedex.flyt.GarneDex.Droid;

public class MainActivity_CardPaymentRegistration
	implements
		mono.android.IGCUserPeer,
		eu.quamera.pia.card.CardPaymentRegistration
{
/** @hide */
	public static final String __md_methods;
	static {
		// Besides name, signature and handler, this entry names the managed invoker for the
		// declaring interface. Its signature (ZL...;)V is a boolean, then a callback, returning
		// void.
		__md_methods = 
			"n_registerPayment:(ZLeu/quamera/pia/card/TransactionCallback;)V:GetRegisterPayment_ZLeu_quamera_pia_card_TransactionCallback_Handler:EU.Nets.Pia.Card.ICardPaymentRegistrationInvoker, PiaSDKBinding\n" +
			"";
		mono.android.Runtime.register ("GarneDex.Droid.MainActivity+CardPaymentRegistration, GarneDex.Android", MainActivity_CardPaymentRegistration.class, __md_methods);
	}


	public MainActivity_CardPaymentRegistration ()
	{
		super ();
		// A subclass skips this activation, so it is not bound to this managed type.
		if (getClass () == MainActivity_CardPaymentRegistration.class)
			mono.android.TypeManager.Activate ("GarneDex.Droid.MainActivity+CardPaymentRegistration, GarneDex.Android", "", this, new java.lang.Object[] {  });
	}


	public void registerPayment (boolean flag, eu.quamera.pia.card.TransactionCallback callback)
	{
		n_registerPayment (flag, callback);
	}

	private native void n_registerPayment (boolean flag, eu.quamera.pia.card.TransactionCallback callback);

	/**
	 * Lazily created, it keeps added objects reachable from Java until monodroidClearReferences
	 * empties it.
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
