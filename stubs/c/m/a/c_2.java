package c.m.a;

/**
 * Stand-in for the connectivity watcher's listener (hidden name c.m.a.c): told each change.
 */
public interface c_2 {
    void i(boolean isConnected);
}
