/*
 * Empty placeholder class with no members or behaviour.
 */
package app.actioncenter.adapter;

public class EmptyAdapter {
}
