// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database, not on Maven Central):
// the value at a location when the event fired. getValue(Class) maps it like the real SDK does: a
// property is filled only through a public setter or a public field; others keep their default.
package com.google.firebase.database;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class DataSnapshot {
    private static final Gson MAPPER = new GsonBuilder()
            .addDeserializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    if (field.hasModifier(Modifier.PUBLIC) && !field.hasModifier(Modifier.FINAL)) return false;
                    String name = field.getName();
                    String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                    for (Method method : field.getDeclaringClass().getMethods()) {
                        if (method.getName().equals(setter) && method.getParameterTypes().length == 1) return false;
                    }
                    return true;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /**
     * The value as an instance of the class, or null when there is no data at the location.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value.isJsonNull()) return null;
        return MAPPER.fromJson(value, valueType);
    }
}
