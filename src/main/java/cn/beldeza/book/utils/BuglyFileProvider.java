/*
 * An empty FileProvider subclass that gives a separate provider class with all behaviour
 * inherited.
 */
package cn.beldeza.book.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
    public BuglyFileProvider() {
    }
}
