// Stand-in for the host client's spell type.
package net.unethicalite.api.magic;

public interface Spell {
    boolean canCast();
}
