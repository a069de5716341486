package com.yhjygs.mycommon;

/** The signed-in user of the photo tools: nobody is signed in, or a VIP, until sign-in sets it. */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private boolean login;
    private boolean vip;
    private String nickname;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isVip() {
        return vip;
    }

    public String getNickname() {
        return nickname;
    }

    /** Signs [nickname] in, without VIP. */
    public void login(String nickname) {
        this.nickname = nickname;
        login = true;
        vip = false;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void logout() {
        nickname = null;
        login = false;
        vip = false;
    }
}
