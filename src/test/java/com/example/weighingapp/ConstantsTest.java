/*
 * Checks generated build constants by reflection: BuildConfig fields must agree with one another,
 * and each R inner class must hold unique resource IDs with the app package byte and a single type
 * byte not shared with any other class.
 */
package com.example.weighingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class ConstantsTest {
    @Test
    public void buildConfigIsConsistent() {
        assertEquals(BuildConfig.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
        assertEquals("debug".equals(BuildConfig.BUILD_TYPE), BuildConfig.DEBUG);
        String[] v = BuildConfig.VERSION_NAME.split("\\.");
        // Each version part gets two decimal digits, so "1.2.3" must give 10203.
        assertEquals(Integer.parseInt(v[0]) * 10000 + Integer.parseInt(v[1]) * 100
                + Integer.parseInt(v[2]), BuildConfig.VERSION_CODE);
    }

    @Test
    public void resourceIdsAreAppIdsWithOneTypePerClass() throws Exception {
        Set<Integer> types = new HashSet<>();
        for (Class<?> c : R.class.getDeclaredClasses()) {
            Set<Integer> ids = new HashSet<>();
            Set<Integer> classTypes = new HashSet<>();
            for (Field f : c.getDeclaredFields()) {
                int id = f.getInt(null);
                // The top byte of every ID must be 0x7f.
                assertEquals(0x7f, id >>> 24);
                assertTrue(c.getSimpleName() + "." + f.getName(), ids.add(id));
                // Bits 16 to 23 hold the resource type.
                classTypes.add((id >> 16) & 0xff);
            }
            assertEquals(c.getSimpleName(), 1, classTypes.size());
            // addAll returns false only when this class's type was already collected from an
            // earlier class.
            assertTrue(c.getSimpleName(), types.addAll(classTypes));
        }
    }
}
