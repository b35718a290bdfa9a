// Stand-in for the QuadFlask colour picker (com.flask.colorpicker, not served by the registry).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
