/*
 * Drawing target that takes pixel writes, border and screen clears, colours set by palette index,
 * and a paint call.
 */
package com.pv.twonky.sync.cdg;

public interface CDGRenderer {
    
     public void setPixel(int x, int y, int color, boolean isTransparent);
     
     public void clearBorder(int color);

     public void clearScreen(int color);
     
     public void setColor(byte r, byte g, byte b, int index);
     
     public void paint();
     
}
