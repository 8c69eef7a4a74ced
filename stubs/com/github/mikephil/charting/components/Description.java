// Stand-in for MPAndroidChart's Description (not served here), written from the app's callers;
// no description text is set by the app, so nothing is drawn for it.
package com.github.mikephil.charting.components;

/**
 * No text here, unlike MPAndroidChart, whose description shows a default label.
 */
public class Description extends ComponentBase {
}
