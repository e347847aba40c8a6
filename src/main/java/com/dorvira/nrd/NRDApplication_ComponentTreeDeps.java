/*
 * Empty final class with no members, fields or methods of any kind.
 */
package com.dorvira.nrd;

public final class NRDApplication_ComponentTreeDeps {
}
