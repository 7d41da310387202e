// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (see io/realm/Realm.java): implemented by the
// generated managed proxies, of which this stand-in has none.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
