package com.evbedor.otv.movies;

import com.evbedor.otv.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;

@RunWith(RobolectricTestRunner.class)
public class MoviesJobTest {
    @Test
    public void explore() {
        Phone phone = Backend.startSignedIn("97450000001");
        System.out.println(phone.screen());
        phone.click("navigation_movies");
        System.out.println(phone.screen());
    }
}
