/*
 * A final class with no fields or methods, so it does nothing.
 */
package compat;

public final class EmptyCompatHolder2 {

}
