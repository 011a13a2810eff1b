/*
 * Registers no components, unlike the library's registrar, which supplies the sessions components.
 */
package com.google.firebase.sessions;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Sessions's FirebaseSessionsRegistrar (not served here).
 * It registers no components, and its factory has no component to make here: null.
 */
public class FirebaseSessionsRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }

    /** The component factory that the app's merged callback calls (kept under its short name). */
    public static Object a(ComponentContainer container) {
        return null;
    }
}
