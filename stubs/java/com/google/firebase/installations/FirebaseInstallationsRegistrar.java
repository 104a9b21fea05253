// Stand-in for the Firebase Installations registrar: the component is this install's id, made once and kept.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import dependencies.DependencyContainer;

import java.util.UUID;

public final class FirebaseInstallationsRegistrar {
    public static Object a(DependencyContainer container) {
        SharedPreferences prefs = ((Context) container.get(Context.class))
                .getSharedPreferences("com.google.firebase.installations", Context.MODE_PRIVATE);
        String id = prefs.getString("fid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("fid", id).apply();
        }
        return id;
    }
}
