/*
 * Supplies a node's active state on demand; when set, GroupWidget asks it instead of asking its
 * children.
 */
package app.screen;

public interface ActiveCheck
{
    boolean check();
}
