/*
 * Pins three rules of the utility classes with fixed inputs: formatDate takes seconds,
 * coverCoordinate reads longitude before latitude, and checkLatlng refuses zero, Double.MIN_VALUE,
 * swapped and NaN positions.
 */
package com.norsaza.passengershortcut.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.model.LatLng;

import java.util.TimeZone;
import org.junit.Test;

/** The rules CommonUtil and CheckUtil carry: times in seconds, coordinate order, unusable fixes. */
public class CommonUtilTest {

    @Test
    public void timesAreSeconds() {
        TimeZone saved = TimeZone.getDefault();
        // Pinning the zone makes the expected text the same on any machine; the finally block puts
        // the old zone back for other tests in this JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2023-11-15 06:13", CommonUtil.formatDate(1700000000L));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void storedCoordinateIsLongitudeFirst() {
        LatLng p = CommonUtil.coverCoordinate("114.0660,22.5490");
        // The string gives 114.0660 first, yet it lands in longitude.
        assertEquals(22.5490, p.latitude, 1e-9);
        assertEquals(114.0660, p.longitude, 1e-9);
    }

    @Test
    public void unusableFixesAreRefused() {
        assertTrue(CheckUtil.checkLatlng(22.5490, 114.0660));
        assertFalse(CheckUtil.checkLatlng(0, 0));
        assertFalse(CheckUtil.checkLatlng(4.9E-324, 4.9E-324));
        assertFalse(CheckUtil.checkLatlng(114.0660, 22.5490)); // swapped: latitude out of range
        assertFalse(CheckUtil.checkLatlng(Double.NaN, 114.0660));
    }
}
