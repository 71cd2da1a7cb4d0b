/*
 * Empty final class: it declares no members and carries no behaviour.
 */
package compat;

public final class EmptyCompatHolder3 {

}
