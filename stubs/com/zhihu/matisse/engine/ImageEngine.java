// Small working replacement for Matisse's ImageEngine: the thumbnail loader a picker is given.
// The system's picker draws its own thumbnails, so the engine needs no members here.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
