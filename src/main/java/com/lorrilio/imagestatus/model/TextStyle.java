/*
 * Holds the full set of text, color, gradient, shadow, spacing and button settings for one styled
 * quote. Each setting is a plain mutable field with a getter and setter, and no setter validates,
 * clamps or relates one field to another. Every field starts with a default, and many match the
 * AppUtils statics of the same name. A few accessors use names unlike their fields: setGravity
 * writes gravity, and the ShadowText accessors use textShadowColor. Some setters keep nothing at
 * all.
 */
package com.lorrilio.imagestatus.model;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

public class TextStyle {
    /**
     * Starts as an empty string rather than null, as subtitle and author also do.
     */
    private String text = "";
    // Color properties
    private int strokeColor = Color.WHITE;
    /**
     * Has no initializer, so it starts at 0, which as an ARGB int is fully transparent.
     */
    private int fillColor;
    private int tintColor = Color.WHITE;
    /**
     * Starts at 0. Its getter and setter pass any int through without clamping it to 0 through
     * 255.
     */
    private int backgroundAlpha = 0;


    // Gradient properties
    private int[] gradientColors = new int[]{Color.parseColor("#000000"), Color.parseColor("#EEEEEE")};
    /**
     * Field initializers run per object, so each instance gets its own new copy of the default
     * gradient array above.
     */
    private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
    /**
     * The four gradient numbers start at zero and are stored exactly as given, with no range
     * checks.
     */
    private float gradientAngle = 0f;
    private float gradientSpread = 0f;
    private float gradientStart = 0f;
    private float gradientEnd = 0f;

    // Text properties
    private String fontAsset = "fonts/Black Jack.ttf";
    /**
     * Same starting value as AppUtils.fontStyle, which is written there as 0x0D.
     */
    private int fontStyle = 13;
    private int fontWeight = 42;
    private boolean bold = false;
    private boolean italic = false;
    private boolean underline = false;
    private int textSize = 24;
    private float letterSpacing = 0;
    /**
     * lineHeight is a float starting at 32. lineSpacing is a separate int starting at 0.
     */
    private float lineHeight = 32;
    private int lineSpacing = 0;
    /**
     * Combines a horizontal and a vertical gravity flag with bitwise OR. It is separate from
     * gravity, which starts at CENTER alone.
     */
    private int textAlignment = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    private int shadowColor = Color.BLACK;
    private int maxLines = 2;
    /**
     * width and height start at 41, the same as buttonWidth and buttonHeight, but are separate
     * fields.
     */
    private int width = 41;
    private int height = 41;
    /**
     * Starts at the same Gravity.CENTER value as gravity below. setPadding overwrites it with any
     * int.
     */
    private int padding = Gravity.CENTER;
    private int gravity = Gravity.CENTER;
    private int paddingLeft = 0;
    private int strokeWidth = 0;
    private int outlineColor = Color.BLACK;
    private int shadowDepth = 2;
    private float shadowOffsetX = 0;
    private float shadowOffsetY = 0;
    /**
     * Starts just above zero, while both shadow offsets start at exactly zero.
     */
    private float shadowRadius = 0.01f;
    /**
     * Read and written only through getShadowTextColor and setShadowTextColor. It starts at black,
     * like shadowColor, but changes independently of it.
     */
    private int textShadowColor = Color.BLACK;
    /**
     * offsetX is an int and offsetY a float, so their setters take different types.
     */
    private int offsetX = 0;
    private float offsetY = 0;
    /**
     * Starts at 24 here, while AppUtils.cornerPadding starts at 32 as a float.
     */
    private int cornerPadding = 24;
    private String subtitle = "";
    private String author = "";
    /**
     * marginTop is an int, while the left and right margins are floats.
     */
    private int marginTop = 0;
    private float marginLeft = 0;
    private float marginRight = 0;
    private float rotation = 0;
    private int borderColor = Color.WHITE;

    // Button properties
    private int buttonHeight = 41;
    private int buttonWidth = 41;
    private int cornerRadius = 0;

    // Padding properties
    private int paddingTop = 10;
    private int paddingBottom = 10;

    /**
     * The accessors below store and return values unchanged, with no null checks.
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * Writes gravity, not textAlignment, whatever the parameter is called. textAlignment has its
     * own setter.
     */
    public void setGravity(int textAlignment) {
        this.gravity = textAlignment;
    }

    public int getTintColor() {
        return tintColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getFontWeight() {
        return fontWeight;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    /**
     * Returns a path in the same fonts/ form that AppUtils passes to Typeface.createFromAsset,
     * such as the default fonts/Black Jack.ttf.
     */
    public String getFontAsset() {
        return fontAsset;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public float getGradientStart() {
        return gradientStart;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    public float getGradientEnd() {
        return gradientEnd;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public int getShadowDepth() {
        return shadowDepth;
    }

    public void setFontWeight(int fontWeight) {
        this.fontWeight = fontWeight;
    }

    public int getHeight() {
        return height;
    }

    public void setFontAsset(String fontAsset) {
        this.fontAsset = fontAsset;
    }

    public int getWidth() {
        return width;
    }

    public void setGradientStart(float gradientStart) {
        this.gradientStart = gradientStart;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setGradientEnd(float gradientEnd) {
        this.gradientEnd = gradientEnd;
    }

    public int getCornerPadding() {
        return cornerPadding;
    }

    public void setShadowDepth(int shadowDepth) {
        this.shadowDepth = shadowDepth;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public void setMarginTop(int topMargin) {
        this.marginTop = topMargin;
    }

    public void setCornerPadding(int cornerPadding) {
        this.cornerPadding = cornerPadding;
    }

    public float getRotation() {
        return rotation;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public void setMarginRight(float marginRight) {
        this.marginRight = marginRight;
    }

    public String getText() {
        return text;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public int getPadding() {
        return padding;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public boolean isBold() {
        return bold;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this style.
     */
    public int[] getGradientColors() {
        return gradientColors;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show through here. A null
     * array is also accepted.
     */
    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingBottom(int bottom) {
        this.paddingBottom = bottom;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public GradientDrawable.Orientation getGradientOrientation() {
        return gradientOrientation;
    }

    public void setLegacyFlag(int legacyFlag) {
        // The value is not stored.
    }

    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * Returns textShadowColor, not shadowColor.
     */
    public int getShadowTextColor() {
        return textShadowColor;
    }

    public void setGradientOrientation(GradientDrawable.Orientation gradientOrientation) {
        this.gradientOrientation = gradientOrientation;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public void setLegacyName(String legacyName) {
        // The value is not stored.
    }

    public int getButtonWidth() {
        return buttonWidth;
    }

    public void setShadowTextColor(int textShadowColor) {
        this.textShadowColor = textShadowColor;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setButtonHeight(int buttonHeight) {
        this.buttonHeight = buttonHeight;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setButtonWidth(int buttonWidth) {
        this.buttonWidth = buttonWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Returns shadowColor, which is separate from the text shadow color behind getShadowTextColor.
     */
    public int getShadowColor() {
        return shadowColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public float getShadowOffsetX() {
        return shadowOffsetX;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public float getShadowOffsetY() {
        return shadowOffsetY;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setShadowOffsetX(float shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
    }

    public String getAuthor() {
        return author;
    }

    public void setShadowOffsetY(float shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
    }

    public float getGradientAngle() {
        return gradientAngle;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public float getGradientSpread() {
        return gradientSpread;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setGradientAngle(float gradientAngle) {
        this.gradientAngle = gradientAngle;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGradientSpread(float gradientSpread) {
        this.gradientSpread = gradientSpread;
    }

    // Canvas width and created file of the saved quote (written on save; nothing reads them back).
    private int textColor;
    private String imagePath;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
