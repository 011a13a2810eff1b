/*
 * Registers no components, unlike the library's registrar, which supplies the messaging instance.
 */
package com.google.firebase.messaging;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Messaging's FirebaseMessagingRegistrar (not served here).
 * It registers no components, and its factory gives the FirebaseMessaging stand-in.
 */
public class FirebaseMessagingRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }

    /** The component factory that the app's merged callback calls (kept under its short name). */
    public static Object a(ComponentContainer container) {
        return FirebaseMessaging.getInstance();
    }
}
