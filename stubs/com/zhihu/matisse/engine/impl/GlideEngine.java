// Stand-in for the Matisse photo picker library (com.zhihu.matisse), which no registry serves:
// its Glide thumbnail loader, which the system picker does not need.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
