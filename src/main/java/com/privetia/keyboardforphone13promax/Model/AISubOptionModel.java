/*
 * Describes one AI sub-option with an icon and an AIChatHelper chat option; one constructor sets a
 * literal name, the other a string resource id, leaving the unused one null or zero.
 */
package com.privetia.keyboardforphone13promax.Model;

import com.privetia.keyboardforphone13promax.helperClass.AIChatHelper;

public class AISubOptionModel {
    public String name;
    public int nameResID;
    public int icon;
    public AIChatHelper.CHAT_OPTIONS chatOption;

    public AISubOptionModel(String name, int icon, AIChatHelper.CHAT_OPTIONS chatOption) {
        this.name = name;
        this.icon = icon;
        this.chatOption = chatOption;
    }

    public AISubOptionModel(int nameResID, int icon, AIChatHelper.CHAT_OPTIONS chatOption) {
        this.nameResID = nameResID;
        this.icon = icon;
        this.chatOption = chatOption;
    }
}
