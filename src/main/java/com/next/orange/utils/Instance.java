package com.next.orange.utils;

import com.google.gson.Gson;

/**
 * The Gson shared by the whole app.
 */
public class Instance {
    public static Gson gson = new Gson();
}
