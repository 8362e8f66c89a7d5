// Stand-in for the Matisse photo picker library (com.zhihu.matisse), which no registry serves:
// the picker's thumbnail loader type; the system picker draws its own thumbnails.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
