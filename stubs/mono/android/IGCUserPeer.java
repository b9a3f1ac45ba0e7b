// Stand-in for the managed runtime's peer interface, which the Xamarin.Android host provides.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
