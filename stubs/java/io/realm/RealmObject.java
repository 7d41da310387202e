// Stand-in for Realm Java's io.realm.RealmObject (see Realm.java): the base of the app's model classes,
// which here are always unmanaged plain objects.
package io.realm;

public abstract class RealmObject {
}
