// Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.nui, not served by any registry): a keyword-spotting
// result.
package com.alibaba.idst.nui;

public class KwsResult {
    public String kws;
}
