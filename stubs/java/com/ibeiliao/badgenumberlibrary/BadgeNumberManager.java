// Stand-in for the ibeiliao badge library's BadgeNumberManager (launcher icon badges).
// The app only creates one and sets no number, so there is nothing else here.
package com.ibeiliao.badgenumberlibrary;

import android.content.Context;

public class BadgeNumberManager {
    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager();
    }
}
