/*
 * From START, DOWN three times reaches the policy item, whose FIRE asks the platform to open the
 * privacy page. Four UPs then reach the top ad slot, which, with no ad loaded, opens the fallback
 * link.
 */
package com.belvelio.essentials;

import org.junit.Test;

public class PolicyTest {

    @Test
    public void policyOpensThePrivacyPageAndAnAdSlotWithNoAdTheFallbackLink() {
        Phone phone = new Phone();
        phone.menu();
        for (int i = 0; i < 3; i++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.FIRE);
        Phone.await(() -> String.valueOf(Phone.requests).contains("http://developer.example/privacy-policy.html"), 2000);
        // Four UPs from item 4 reach item 0, the top ad slot.
        phone.press(Phone.UP);
        phone.press(Phone.UP);
        phone.press(Phone.UP);
        phone.press(Phone.UP);
        phone.press(Phone.FIRE);
        Phone.await(() -> String.valueOf(Phone.requests).contains("URL: www.developer.example"), 2000);
    }
}
