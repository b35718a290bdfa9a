package com.welravio.ymapp.ad;

/**
 * Callbacks for one full-screen ad. Both are only ever called with null here.
 */
public interface AdFullScreenListener {
    /**
     * 成功
     *
     * @param data /
     */
    void success(Object data);

    /**
     * 失败
     *
     * @param data /
     */
    void error(Object data);
}
