// Stand-in for the host client's equipment slots (those the plug-in names).
package net.runelite.api;

public enum EquipmentInventorySlot {
    WEAPON
}
