package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.gcm.GoogleCloudMessaging}
 * (GCM, no longer served), with the members the app calls: it reads the type of a received GCM
 * message Intent as the real class does, and registers the device with a token made on the device.
 */
public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) instance = new GoogleCloudMessaging();
        return instance;
    }

    /** The "message_type" extra; a message without one is a plain message. */
    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) return null;
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }

    /** A registration token for this install: the same one until the process ends. */
    public synchronized String register(String... senderIds) throws IOException {
        // The sender ids are ignored and no server is asked, so this never blocks and never throws
        // IOException, unlike real GCM registration.
        if (token == null) token = UUID.randomUUID().toString();
        return token;
    }

    private String token;
}
