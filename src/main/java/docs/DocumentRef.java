/*
 * Identifies a document by its key path and the FirebaseFirestore instance it belongs to.
 */
package docs;

import com.google.firebase.firestore.FirebaseFirestore;

public final class DocumentRef {
    public final String key;
    public final FirebaseFirestore firestore;

    public DocumentRef(final String key, final FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }
}
