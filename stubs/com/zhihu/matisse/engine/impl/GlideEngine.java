// Small working replacement for Matisse's GlideEngine: the Glide-based ImageEngine the app passes
// to the picker (kept by SelectionCreator, not needed by the system's picker).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
