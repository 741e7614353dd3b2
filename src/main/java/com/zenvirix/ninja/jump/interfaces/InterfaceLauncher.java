/*
 * Declares the single platform hook, shareLink, for launchers to implement.
 */
package com.zenvirix.ninja.jump.interfaces;

public interface InterfaceLauncher {
    void shareLink();
}
