package com.yhjygs.mycommon;

/** The signed-in user of the photo tools: nobody is signed in, or a VIP, until sign-in sets it. */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private boolean login;
    private boolean vip;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isVip() {
        return vip;
    }
}
