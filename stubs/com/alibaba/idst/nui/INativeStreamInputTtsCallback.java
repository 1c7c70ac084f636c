// Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.nui, not served by any registry): the callback type of
// the streaming speech synthesizer.
package com.alibaba.idst.nui;

public interface INativeStreamInputTtsCallback {
}
