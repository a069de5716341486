package com.dalrivio.veflow.listener.menu;

/**
 * The loop-type menu's owner: the type in use, the type picked, and closing the menu.
 */
public interface OnMenuCycleListener {

    int getInitCycle();

    void onCycleType(int type);

    void onCancel();
}
