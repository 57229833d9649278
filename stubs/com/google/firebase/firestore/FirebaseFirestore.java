// Plain stand-in for the Firestore SDK's entry point: its parser and client provider.
package com.google.firebase.firestore;

import clients.ClientProvider;
import docs.DocumentRef;
import parsing.UserDataParser;

public final class FirebaseFirestore {
    public final UserDataParser userDataParser = new UserDataParser();
    public final ClientProvider clientProvider = new ClientProvider();

    public void validateReference(final DocumentRef ref) {
        if (ref.firestore != this) {
            throw new IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.");
        }
    }
}
