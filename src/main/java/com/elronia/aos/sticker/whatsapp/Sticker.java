package com.elronia.aos.sticker.whatsapp;

import java.util.List;

/** One sticker of a pack: its file under the pack's download folder, emojis and alt text. */
public class Sticker {
    public final String imageFileName;
    public final List<String> emojis;
    public final String accessibilityText;

    public Sticker(String imageFileName, List<String> emojis, String accessibilityText) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
        this.accessibilityText = accessibilityText;
    }
}
