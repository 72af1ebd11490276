// Stand-in for the Phoenix picture editor's Operation (com.github.guoxiaoxing:phoenix is not served):
// the kinds of edit a picture editor offers; FuncModeListener takes one.
package com.guoxiaoxing.phoenix.picture.edit.operation;

public enum Operation {
    PaintOperation, StickOperation, TextOperation, BlurOperation, CropOperation
}
