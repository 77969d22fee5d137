/*
 * Builds four team-coloured 45-slot shop menus once, when the class loads, and handles clicks in
 * them. A player can spend 35 experience levels to add 10 health to their team's nexus, or to mark
 * it protected for 600 ticks. The static block fills the shared public inventories. onClick,
 * registered as a Bukkit listener, finds the menu by its title and the button by rebuilding each
 * team's items and comparing them with the clicked stack. Nexus state lives in the GameTeam
 * constants, and phase and messaging in the static Anni.anni instance, so the handler reads and
 * writes that shared state directly.
 */
package me.RalleZa.Anni.listeners;

import java.util.ArrayList;

import me.RalleZa.Anni.Anni;
import me.RalleZa.Anni.object.GameTeam;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps no per-player state: the menus are static, and the only instance field is the plugin
 * handle the scheduler needs.
 */
public class NexusMenu implements Listener {

	/**
	 * Given to scheduleSyncDelayedTask as the owner of each task that ends protection; onClick
	 * uses it for nothing else.
	 */
	private final Anni plugin;
	
	public NexusMenu(Anni plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Created in its field initializer, not in the static block. Java runs static initializers in
	 * textual order, so this menu already exists when the block below starts filling its slots;
	 * the other three menus are created inside the block just before they are filled.
	 */
	public static Inventory RedMenu = Bukkit.createInventory(null, 45, "§cRed §7NexusMenu");
	/**
	 * Yellow, green and blue stay null until the static block runs, which happens once when the
	 * class is initialized, before any instance exists or onClick can run.
	 */
	public static Inventory YellowMenu;
	public static Inventory GreenMenu;
	public static Inventory BlueMenu;
	static {
		// The display names and lore set here must match, character for character, the items
		// rebuilt in onClick. ItemStack.equals compares type, data, amount and meta, so changing
		// a name or a lore line in only one of the two places makes the click no longer match.
		ItemStack RedGlass = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.RED.getData());
		// The name is set on the meta and applied to the stack by setItemMeta; without that step
		// the pane keeps its default name and no longer equals the pane rebuilt in onClick.
		ItemMeta RedGlassm = RedGlass.getItemMeta();
		RedGlassm.setDisplayName("§cRed Team");
		RedGlass.setItemMeta(RedGlassm);
		
		// The add-health button is an anvil. Its lore about 35 levels and 90 health is display
		// text only; onClick enforces the real cost and health limit separately.
		ItemStack RedAdd = new ItemStack(Material.ANVIL, 1);
		ItemMeta RedAddm = RedAdd.getItemMeta();
		RedAddm.setDisplayName("§7Pridat 10HP");
		ArrayList<String> RedAddlore = new ArrayList<String>();
		RedAddlore.add("");
		RedAddlore.add("§7Cena> §e35lvl");
		RedAddlore.add("§7Prida 10HP k nexusu");
		RedAddlore.add("§7nakup pod 90HP!");
		RedAddm.setLore(RedAddlore);
		RedAdd.setItemMeta(RedAddm);
		
		// The protection button is a barrier. As with the anvil, its stated price is only text,
		// and onClick charges on its own.
		ItemStack RedProt = new ItemStack(Material.BARRIER, 1);
		ItemMeta RedProtm = RedProt.getItemMeta();
		RedProtm.setDisplayName("§7Ochrana 30sekund!");
		ArrayList<String> RedProtlore = new ArrayList<String>();
		RedProtlore.add("");
		RedProtlore.add("§7Cena> §e35lvl");
		RedProtlore.add("§7Zakaze nicit nexus");
		RedProtlore.add("§7na 30sekund!");
		RedProtm.setLore(RedProtlore);
		RedProt.setItemMeta(RedProtm);
		
		// Slots run from 0 to 44 over five rows of nine. Every slot gets the team pane except the
		// two buttons in the middle row, and the same ItemStack instance is passed to each setItem
		// call.
		RedMenu.setItem(0, RedGlass); //RED
		RedMenu.setItem(1, RedGlass);
		RedMenu.setItem(2, RedGlass);
		RedMenu.setItem(3, RedGlass);
		RedMenu.setItem(4, RedGlass);
		RedMenu.setItem(5, RedGlass);
		RedMenu.setItem(6, RedGlass);
		RedMenu.setItem(7, RedGlass);
		RedMenu.setItem(8, RedGlass);
		RedMenu.setItem(9, RedGlass);
		RedMenu.setItem(10, RedGlass);
		RedMenu.setItem(11, RedGlass);
		RedMenu.setItem(12, RedGlass);
		RedMenu.setItem(13, RedGlass);
		RedMenu.setItem(14, RedGlass);
		RedMenu.setItem(15, RedGlass);
		RedMenu.setItem(16, RedGlass);
		RedMenu.setItem(17, RedGlass);
		RedMenu.setItem(18, RedGlass); //RED
		// Slot 19 is row 2, column 1, counting from zero (2 × 9 + 1), the second slot of the
		// middle row.
		RedMenu.setItem(19, RedAdd);
		RedMenu.setItem(20, RedGlass);
		RedMenu.setItem(21, RedGlass);
		RedMenu.setItem(22, RedGlass);
		RedMenu.setItem(23, RedGlass);
		RedMenu.setItem(24, RedGlass);
		// Slot 25 is row 2, column 7 (2 × 9 + 7), one slot in from the right edge, mirroring the
		// anvil.
		RedMenu.setItem(25, RedProt);
		RedMenu.setItem(26, RedGlass);
		RedMenu.setItem(27, RedGlass); //RED
		RedMenu.setItem(28, RedGlass);
		RedMenu.setItem(29, RedGlass);
		RedMenu.setItem(30, RedGlass);
		RedMenu.setItem(31, RedGlass);
		RedMenu.setItem(32, RedGlass);
		RedMenu.setItem(33, RedGlass);
		RedMenu.setItem(34, RedGlass);
		RedMenu.setItem(35, RedGlass);
		RedMenu.setItem(36, RedGlass);
		RedMenu.setItem(37, RedGlass);
		RedMenu.setItem(38, RedGlass);
		RedMenu.setItem(39, RedGlass);
		RedMenu.setItem(40, RedGlass);
		RedMenu.setItem(41, RedGlass);
		RedMenu.setItem(42, RedGlass);
		RedMenu.setItem(43, RedGlass);
		RedMenu.setItem(44, RedGlass); //RED
		
		// Each team section repeats the red layout exactly and differs only in the title colour
		// code, pane dye and pane name. The titles must stay distinct because onClick tells menus
		// apart by title alone.
		YellowMenu = Bukkit.createInventory(null, 45, "§eYellow §7NexusMenu");
		// DyeColor.getData supplies the data value that colours the pane; onClick makes the same
		// call so the data values of the two stacks match.
		ItemStack YellowGlass = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.YELLOW.getData());
		ItemMeta YellowGlassm = YellowGlass.getItemMeta();
		YellowGlassm.setDisplayName("§eYellow Team");
		YellowGlass.setItemMeta(YellowGlassm);
		
		ItemStack YellowAdd = new ItemStack(Material.ANVIL, 1);
		ItemMeta YellowAddm = YellowAdd.getItemMeta();
		YellowAddm.setDisplayName("§7Pridat 10HP");
		ArrayList<String> YellowAddlore = new ArrayList<String>();
		YellowAddlore.add("");
		YellowAddlore.add("§7Cena> §e35lvl");
		YellowAddlore.add("§7Prida 10HP k nexusu");
		YellowAddlore.add("§7nakup pod 90HP!");
		YellowAddm.setLore(YellowAddlore);
		YellowAdd.setItemMeta(YellowAddm);
		
		ItemStack YellowProt = new ItemStack(Material.BARRIER, 1);
		ItemMeta YellowProtm = YellowProt.getItemMeta();
		YellowProtm.setDisplayName("§7Ochrana 30sekund!");
		ArrayList<String> YellowProtlore = new ArrayList<String>();
		YellowProtlore.add("");
		YellowProtlore.add("§7Cena> §e35lvl");
		YellowProtlore.add("§7Zakaze nicit nexus");
		YellowProtlore.add("§7na 30sekund!");
		YellowProtm.setLore(YellowProtlore);
		YellowProt.setItemMeta(YellowProtm); 
		
		YellowMenu.setItem(0, YellowGlass); //Yellow
		YellowMenu.setItem(1, YellowGlass);
		YellowMenu.setItem(2, YellowGlass);
		YellowMenu.setItem(3, YellowGlass);
		YellowMenu.setItem(4, YellowGlass);
		YellowMenu.setItem(5, YellowGlass);
		YellowMenu.setItem(6, YellowGlass);
		YellowMenu.setItem(7, YellowGlass);
		YellowMenu.setItem(8, YellowGlass);
		YellowMenu.setItem(9, YellowGlass);
		YellowMenu.setItem(10, YellowGlass);
		YellowMenu.setItem(11, YellowGlass);
		YellowMenu.setItem(12, YellowGlass);
		YellowMenu.setItem(13, YellowGlass);
		YellowMenu.setItem(14, YellowGlass);
		YellowMenu.setItem(15, YellowGlass);
		YellowMenu.setItem(16, YellowGlass);
		YellowMenu.setItem(17, YellowGlass);
		YellowMenu.setItem(18, YellowGlass); //Yellow
		YellowMenu.setItem(19, YellowAdd);
		YellowMenu.setItem(20, YellowGlass);
		YellowMenu.setItem(21, YellowGlass);
		YellowMenu.setItem(22, YellowGlass);
		YellowMenu.setItem(23, YellowGlass);
		YellowMenu.setItem(24, YellowGlass);
		YellowMenu.setItem(25, YellowProt);
		YellowMenu.setItem(26, YellowGlass);
		YellowMenu.setItem(27, YellowGlass); //Yellow
		YellowMenu.setItem(28, YellowGlass);
		YellowMenu.setItem(29, YellowGlass);
		YellowMenu.setItem(30, YellowGlass);
		YellowMenu.setItem(31, YellowGlass);
		YellowMenu.setItem(32, YellowGlass);
		YellowMenu.setItem(33, YellowGlass);
		YellowMenu.setItem(34, YellowGlass);
		YellowMenu.setItem(35, YellowGlass);
		YellowMenu.setItem(36, YellowGlass);
		YellowMenu.setItem(37, YellowGlass);
		YellowMenu.setItem(38, YellowGlass);
		YellowMenu.setItem(39, YellowGlass);
		YellowMenu.setItem(40, YellowGlass);
		YellowMenu.setItem(41, YellowGlass);
		YellowMenu.setItem(42, YellowGlass);
		YellowMenu.setItem(43, YellowGlass);
		YellowMenu.setItem(44, YellowGlass); //Yellow
		
		// Green follows the same pattern; its title is what the green branch of onClick compares
		// against.
		GreenMenu = Bukkit.createInventory(null, 45, "§aGreen §7NexusMenu");
		ItemStack GreenGlass = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.GREEN.getData());
		ItemMeta GreenGlassm = GreenGlass.getItemMeta();
		GreenGlassm.setDisplayName("§aGreen Team");
		GreenGlass.setItemMeta(GreenGlassm);
		
		ItemStack GreenAdd = new ItemStack(Material.ANVIL, 1);
		ItemMeta GreenAddm = GreenAdd.getItemMeta();
		GreenAddm.setDisplayName("§7Pridat 10HP");
		ArrayList<String> GreenAddlore = new ArrayList<String>();
		GreenAddlore.add("");
		GreenAddlore.add("§7Cena> §e35lvl");
		GreenAddlore.add("§7Prida 10HP k nexusu");
		GreenAddlore.add("§7nakup pod 90HP!");
		GreenAddm.setLore(GreenAddlore);
		GreenAdd.setItemMeta(GreenAddm);
		
		ItemStack GreenProt = new ItemStack(Material.BARRIER, 1);
		ItemMeta GreenProtm = GreenProt.getItemMeta();
		GreenProtm.setDisplayName("§7Ochrana 30sekund!");
		ArrayList<String> GreenProtlore = new ArrayList<String>();
		GreenProtlore.add("");
		GreenProtlore.add("§7Cena> §e35lvl");
		GreenProtlore.add("§7Zakaze nicit nexus");
		GreenProtlore.add("§7na 30sekund!");
		GreenProtm.setLore(GreenProtlore);
		GreenProt.setItemMeta(GreenProtm);
		
		GreenMenu.setItem(0, GreenGlass); //Green
		GreenMenu.setItem(1, GreenGlass);
		GreenMenu.setItem(2, GreenGlass);
		GreenMenu.setItem(3, GreenGlass);
		GreenMenu.setItem(4, GreenGlass);
		GreenMenu.setItem(5, GreenGlass);
		GreenMenu.setItem(6, GreenGlass);
		GreenMenu.setItem(7, GreenGlass);
		GreenMenu.setItem(8, GreenGlass);
		GreenMenu.setItem(9, GreenGlass);
		GreenMenu.setItem(10, GreenGlass);
		GreenMenu.setItem(11, GreenGlass);
		GreenMenu.setItem(12, GreenGlass);
		GreenMenu.setItem(13, GreenGlass);
		GreenMenu.setItem(14, GreenGlass);
		GreenMenu.setItem(15, GreenGlass);
		GreenMenu.setItem(16, GreenGlass);
		GreenMenu.setItem(17, GreenGlass);
		GreenMenu.setItem(18, GreenGlass); //Green
		GreenMenu.setItem(19, GreenAdd);
		GreenMenu.setItem(20, GreenGlass);
		GreenMenu.setItem(21, GreenGlass);
		GreenMenu.setItem(22, GreenGlass);
		GreenMenu.setItem(23, GreenGlass);
		GreenMenu.setItem(24, GreenGlass);
		GreenMenu.setItem(25, GreenProt);
		GreenMenu.setItem(26, GreenGlass);
		GreenMenu.setItem(27, GreenGlass); //Green
		GreenMenu.setItem(28, GreenGlass);
		GreenMenu.setItem(29, GreenGlass);
		GreenMenu.setItem(30, GreenGlass);
		GreenMenu.setItem(31, GreenGlass);
		GreenMenu.setItem(32, GreenGlass);
		GreenMenu.setItem(33, GreenGlass);
		GreenMenu.setItem(34, GreenGlass);
		GreenMenu.setItem(35, GreenGlass);
		GreenMenu.setItem(36, GreenGlass);
		GreenMenu.setItem(37, GreenGlass);
		GreenMenu.setItem(38, GreenGlass);
		GreenMenu.setItem(39, GreenGlass);
		GreenMenu.setItem(40, GreenGlass);
		GreenMenu.setItem(41, GreenGlass);
		GreenMenu.setItem(42, GreenGlass);
		GreenMenu.setItem(43, GreenGlass);
		GreenMenu.setItem(44, GreenGlass); //Green
		
		// Blue is built last; once this block finishes, all four menus are non-null.
		BlueMenu = Bukkit.createInventory(null, 45, "§9Blue §7NexusMenu");
		ItemStack BlueGlass = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.BLUE.getData());
		ItemMeta BlueGlassm = BlueGlass.getItemMeta();
		BlueGlassm.setDisplayName("§9Blue Team");
		BlueGlass.setItemMeta(BlueGlassm);
		
		ItemStack BlueAdd = new ItemStack(Material.ANVIL, 1);
		ItemMeta BlueAddm = BlueAdd.getItemMeta();
		BlueAddm.setDisplayName("§7Pridat 10HP");
		ArrayList<String> BlueAddlore = new ArrayList<String>();
		BlueAddlore.add("");
		BlueAddlore.add("§7Cena> §e35lvl");
		BlueAddlore.add("§7Prida 10HP k nexusu");
		BlueAddlore.add("§7nakup pod 90HP!");
		BlueAddm.setLore(BlueAddlore);
		BlueAdd.setItemMeta(BlueAddm);
		
		ItemStack BlueProt = new ItemStack(Material.BARRIER, 1);
		ItemMeta BlueProtm = BlueProt.getItemMeta();
		BlueProtm.setDisplayName("§7Ochrana 30sekund!");
		ArrayList<String> BlueProtlore = new ArrayList<String>();
		BlueProtlore.add("");
		BlueProtlore.add("§7Cena> §e35lvl");
		BlueProtlore.add("§7Zakaze nicit nexus");
		BlueProtlore.add("§7na 30sekund!");
		BlueProtm.setLore(BlueProtlore);
		BlueProt.setItemMeta(BlueProtm);
		
		BlueMenu.setItem(0, BlueGlass); //Blue
		BlueMenu.setItem(1, BlueGlass);
		BlueMenu.setItem(2, BlueGlass);
		BlueMenu.setItem(3, BlueGlass);
		BlueMenu.setItem(4, BlueGlass);
		BlueMenu.setItem(5, BlueGlass);
		BlueMenu.setItem(6, BlueGlass);
		BlueMenu.setItem(7, BlueGlass);
		BlueMenu.setItem(8, BlueGlass);
		BlueMenu.setItem(9, BlueGlass);
		BlueMenu.setItem(10, BlueGlass);
		BlueMenu.setItem(11, BlueGlass);
		BlueMenu.setItem(12, BlueGlass);
		BlueMenu.setItem(13, BlueGlass);
		BlueMenu.setItem(14, BlueGlass);
		BlueMenu.setItem(15, BlueGlass);
		BlueMenu.setItem(16, BlueGlass);
		BlueMenu.setItem(17, BlueGlass);
		BlueMenu.setItem(18, BlueGlass); //Blue
		BlueMenu.setItem(19, BlueAdd);
		BlueMenu.setItem(20, BlueGlass);
		BlueMenu.setItem(21, BlueGlass);
		BlueMenu.setItem(22, BlueGlass);
		BlueMenu.setItem(23, BlueGlass);
		BlueMenu.setItem(24, BlueGlass);
		BlueMenu.setItem(25, BlueProt);
		BlueMenu.setItem(26, BlueGlass);
		BlueMenu.setItem(27, BlueGlass); //Blue
		BlueMenu.setItem(28, BlueGlass);
		BlueMenu.setItem(29, BlueGlass);
		BlueMenu.setItem(30, BlueGlass);
		BlueMenu.setItem(31, BlueGlass);
		BlueMenu.setItem(32, BlueGlass);
		BlueMenu.setItem(33, BlueGlass);
		BlueMenu.setItem(34, BlueGlass);
		BlueMenu.setItem(35, BlueGlass);
		BlueMenu.setItem(36, BlueGlass);
		BlueMenu.setItem(37, BlueGlass);
		BlueMenu.setItem(38, BlueGlass);
		BlueMenu.setItem(39, BlueGlass);
		BlueMenu.setItem(40, BlueGlass);
		BlueMenu.setItem(41, BlueGlass);
		BlueMenu.setItem(42, BlueGlass);
		BlueMenu.setItem(43, BlueGlass);
		BlueMenu.setItem(44, BlueGlass); //Blue
	}
	
    /**
     * Handles clicks for all four menus. A click is matched to a team by inventory title, then to
     * a button by comparing it with the items rebuilt below.
     */
    @EventHandler
    public void onClick(InventoryClickEvent event){
        // getWhoClicked returns a HumanEntity; the cast assumes the clicker is a Player.
        Player player = (Player) event.getWhoClicked();
        ItemStack clicked = event.getCurrentItem();
        // getInventory returns the top inventory of the open view. Its title therefore identifies
        // the open menu even when the click lands in the player's own inventory below, and such a
        // click is still checked against the menu's items.
        Inventory inventory = event.getInventory();
        
        // clicks outside the inventory have no current item
        if (clicked == null){
        	return;
        }
        
		// Reference copies of the red items are rebuilt on every inventory click, before the title
		// check, whichever inventory is open. They must stay identical to the red items in the
		// static block, or equals stops matching.
		ItemStack RedProt = new ItemStack(Material.BARRIER, 1);
		ItemMeta RedProtm = RedProt.getItemMeta();
		RedProtm.setDisplayName("§7Ochrana 30sekund!");
		ArrayList<String> RedProtlore = new ArrayList<String>();
		RedProtlore.add("");
		RedProtlore.add("§7Cena> §e35lvl");
		RedProtlore.add("§7Zakaze nicit nexus");
		RedProtlore.add("§7na 30sekund!");
		RedProtm.setLore(RedProtlore);
		RedProt.setItemMeta(RedProtm);
        
		ItemStack RedGlass = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.RED.getData());
		ItemMeta RedGlassm = RedGlass.getItemMeta();
		RedGlassm.setDisplayName("§cRed Team");
		RedGlass.setItemMeta(RedGlassm);
		
		ItemStack RedAdd = new ItemStack(Material.ANVIL, 1);
		ItemMeta RedAddm = RedAdd.getItemMeta();
		RedAddm.setDisplayName("§7Pridat 10HP");
		ArrayList<String> RedAddlore = new ArrayList<String>();
		RedAddlore.add("");
		RedAddlore.add("§7Cena> §e35lvl");
		RedAddlore.add("§7Prida 10HP k nexusu");
		RedAddlore.add("§7nakup pod 90HP!");
		RedAddm.setLore(RedAddlore);
		RedAdd.setItemMeta(RedAddm);
        
        // getName returns the inventory title. Comparing against the live menu's own title means a
        // change to the title in the static block carries over here automatically.
        if(inventory.getName().equals(RedMenu.getName())){
        	// Clicks on the glass and on both buttons are cancelled, so no item leaves the shared
        	// menu.
        	if(clicked.equals(RedGlass) || clicked.equals(RedAdd) || clicked.equals(RedProt)){
        		event.setCancelled(true);
        	}
        	// A glass click is cancelled above and then fails both button checks, so it has no
        	// further effect.
        	if (clicked.equals(RedAdd)){
        		// Levels are checked before nexus health, so a player under 35 levels gets the XP
        		// message whatever state the nexus is in.
        		if (player.getLevel() >= 35){
        			// Health must be from 1 to 90 inclusive. Example: at 90 the purchase gives
        			// 100; at 91 or at 0 it is refused and no levels are taken.
        			if (GameTeam.RED.getNexus().getHealth() <= 90 && GameTeam.RED.getNexus().getHealth() >= 1){
        				player.closeInventory();
        				Anni.anni.singleMsg(player, "K Nexusu bylo pricteno 10HP.");
        				// The health field is written directly and nothing here caps it; the upper
        				// bound of 90 above is what keeps the result at or below 100.
        				GameTeam.RED.getNexus().health = GameTeam.RED.getNexus().getHealth() + 10;
        				// Levels are taken only after the health change; a player at 40 levels
        				// drops to 5.
        				player.setLevel(player.getLevel() - 35);
        			}
        			else{
        				// Reached when health is above 90 or below 1; the menu closes and the
        				// player is not charged.
        				player.closeInventory();
        				Anni.anni.singleMsg(player, "Tento Nexus nyni nejde navysit.");
        			}
        		}
        		else{
        			player.closeInventory();
        			Anni.anni.singleMsg(player, "You dont have XP.");
        		}
        	}
        	// The two button checks are separate ifs, but a stack can match only one of them
        	// because their materials differ.
        	if (clicked.equals(RedProt)){
        		// Phases 0 and 1 are refused before the XP check, so no levels are spent;
        		// protection can be bought from phase 2 on.
        		if (Anni.anni.getPhase() <= 1){
        			Anni.anni.singleMsg(player, "Used from Phase II.");
        			player.closeInventory();
        		}
        		else{
        			if (player.getLevel() >= 35){
            			// The block at the nexus location is the only record of protection. A
            			// redstone block there means protection is active, so the player is not
            			// charged again.
            			if (GameTeam.RED.getNexus().getLocation().getBlock().getType() == Material.REDSTONE_BLOCK){
            				player.closeInventory();
            				Anni.anni.singleMsg(player, "Tento Nexus jiz chranen je.");
            			}
            			else{
            				player.closeInventory();
            				Anni.anni.singleMsg(player, "Nexus je na 30sekund chraneny.");
            				// The charge comes after the already-protected check, so a refused
            				// purchase costs nothing.
            				player.setLevel(player.getLevel() - 35);
                			// Replacing the nexus block with a redstone block marks protection;
                			// the check above reads this same block type.
                			GameTeam.RED.getNexus().getLocation().getBlock().setType(Material.REDSTONE_BLOCK);
        					// The delay is 600 server ticks, which is 30 seconds at the standard
        					// 20 ticks per second. The task runs on the main server thread and is
        					// owned by the plugin passed to the constructor.
        					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
	        					@Override
	        					public void run(){
	        						// Sets end stone whatever the block is by then, which ends the
	        						// protection that the check above detects.
	        						GameTeam.RED.getNexus().getLocation().getBlock().setType(Material.ENDER_STONE);
	        					}
	        				}, 600L);
            			}
            		}
            		else{
            			// Lacking levels closes the menu and sends the XP message, leaving levels
            			// and the nexus unchanged.
            			player.closeInventory();
            			Anni.anni.singleMsg(player, "You dont have XP.");
            		}
        		}
        	}
        }
        
        
		// Green references are rebuilt exactly like the red ones, again whichever menu, if any, is
		// open.
		ItemStack GreenProt = new ItemStack(Material.BARRIER, 1);
		ItemMeta GreenProtm = GreenProt.getItemMeta();
		GreenProtm.setDisplayName("§7Ochrana 30sekund!");
		ArrayList<String> GreenProtlore = new ArrayList<String>();
		GreenProtlore.add("");
		GreenProtlore.add("§7Cena> §e35lvl");
		GreenProtlore.add("§7Zakaze nicit nexus");
		GreenProtlore.add("§7na 30sekund!");
		GreenProtm.setLore(GreenProtlore);
		GreenProt.setItemMeta(GreenProtm);
        
		ItemStack GreenGlass = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.GREEN.getData());
		ItemMeta GreenGlassm = GreenGlass.getItemMeta();
		GreenGlassm.setDisplayName("§aGreen Team");
		GreenGlass.setItemMeta(GreenGlassm);
		
		ItemStack GreenAdd = new ItemStack(Material.ANVIL, 1);
		ItemMeta GreenAddm = GreenAdd.getItemMeta();
		GreenAddm.setDisplayName("§7Pridat 10HP");
		ArrayList<String> GreenAddlore = new ArrayList<String>();
		GreenAddlore.add("");
		GreenAddlore.add("§7Cena> §e35lvl");
		GreenAddlore.add("§7Prida 10HP k nexusu");
		GreenAddlore.add("§7nakup pod 90HP!");
		GreenAddm.setLore(GreenAddlore);
		GreenAdd.setItemMeta(GreenAddm);
        
        // The team branches are independent ifs, not else-ifs; because the four titles differ, at
        // most one branch matches a given click.
        if(inventory.getName().equals(GreenMenu.getName())){
        	if(clicked.equals(GreenGlass) || clicked.equals(GreenAdd) || clicked.equals(GreenProt)){
        		event.setCancelled(true);
        	}
        	// Same purchase rules as red: at least 35 levels, nexus health from 1 to 90, health
        	// raised by 10.
        	if (clicked.equals(GreenAdd)){
        		if (player.getLevel() >= 35){
        			if (GameTeam.GREEN.getNexus().getHealth() <= 90 && GameTeam.GREEN.getNexus().getHealth() >= 1){
        				player.closeInventory();
        				Anni.anni.singleMsg(player, "K Nexusu bylo pricteno 10HP.");
        				GameTeam.GREEN.getNexus().health = GameTeam.GREEN.getNexus().getHealth() + 10;
        				player.setLevel(player.getLevel() - 35);
        			}
        			else{
        				player.closeInventory();
        				Anni.anni.singleMsg(player, "Tento Nexus nyni nejde navysit.");
        			}
        		}
        		else{
        			player.closeInventory();
        			Anni.anni.singleMsg(player, "You dont have XP.");
        		}
        	}
        	// Same protection rules as red: phase 2 or later, 35 levels, and no redstone block
        	// already at the green nexus.
        	if (clicked.equals(GreenProt)){
        		if (Anni.anni.getPhase() <= 1){
        			Anni.anni.singleMsg(player, "Used from Phase II.");
        			player.closeInventory();
        		}
        		else{
        			if (player.getLevel() >= 35){
            			if (GameTeam.GREEN.getNexus().getLocation().getBlock().getType() == Material.REDSTONE_BLOCK){
            				player.closeInventory();
            				Anni.anni.singleMsg(player, "Tento Nexus jiz chranen je.");
            			}
            			else{
            				player.closeInventory();
            				Anni.anni.singleMsg(player, "Nexus je na 30sekund chraneny.");
            				player.setLevel(player.getLevel() - 35);
                			GameTeam.GREEN.getNexus().getLocation().getBlock().setType(Material.REDSTONE_BLOCK);
        					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
	        					@Override
	        					public void run(){
	        						// Restores end stone at the green nexus 600 ticks after the
	        						// purchase.
	        						GameTeam.GREEN.getNexus().getLocation().getBlock().setType(Material.ENDER_STONE);
	        					}
	        				}, 600L);
            			}
            		}
            		else{
            			player.closeInventory();
            			Anni.anni.singleMsg(player, "You dont have XP.");
            		}
        		}
        	}
        }
        
        
		// Yellow references, rebuilt on every click like the others.
		ItemStack YellowProt = new ItemStack(Material.BARRIER, 1);
		ItemMeta YellowProtm = YellowProt.getItemMeta();
		YellowProtm.setDisplayName("§7Ochrana 30sekund!");
		ArrayList<String> YellowProtlore = new ArrayList<String>();
		YellowProtlore.add("");
		YellowProtlore.add("§7Cena> §e35lvl");
		YellowProtlore.add("§7Zakaze nicit nexus");
		YellowProtlore.add("§7na 30sekund!");
		YellowProtm.setLore(YellowProtlore);
		YellowProt.setItemMeta(YellowProtm);
        
		ItemStack YellowGlass = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.YELLOW.getData());
		ItemMeta YellowGlassm = YellowGlass.getItemMeta();
		YellowGlassm.setDisplayName("§eYellow Team");
		YellowGlass.setItemMeta(YellowGlassm);
		
		ItemStack YellowAdd = new ItemStack(Material.ANVIL, 1);
		ItemMeta YellowAddm = YellowAdd.getItemMeta();
		YellowAddm.setDisplayName("§7Pridat 10HP");
		ArrayList<String> YellowAddlore = new ArrayList<String>();
		YellowAddlore.add("");
		YellowAddlore.add("§7Cena> §e35lvl");
		YellowAddlore.add("§7Prida 10HP k nexusu");
		YellowAddlore.add("§7nakup pod 90HP!");
		YellowAddm.setLore(YellowAddlore);
		YellowAdd.setItemMeta(YellowAddm);
        
        // Yellow branch, matched by the yellow title only.
        if(inventory.getName().equals(YellowMenu.getName())){
        	if(clicked.equals(YellowGlass) || clicked.equals(YellowAdd) || clicked.equals(YellowProt)){
        		event.setCancelled(true);
        	}
        	if (clicked.equals(YellowAdd)){
        		if (player.getLevel() >= 35){
        			// Example: a yellow nexus at 1 health goes to 11; at 0 the purchase is
        			// refused.
        			if (GameTeam.YELLOW.getNexus().getHealth() <= 90 && GameTeam.YELLOW.getNexus().getHealth() >= 1){
        				player.closeInventory();
        				Anni.anni.singleMsg(player, "K Nexusu bylo pricteno 10HP.");
        				GameTeam.YELLOW.getNexus().health = GameTeam.YELLOW.getNexus().getHealth() + 10;
        				player.setLevel(player.getLevel() - 35);
        			}
        			else{
        				player.closeInventory();
        				Anni.anni.singleMsg(player, "Tento Nexus nyni nejde navysit.");
        			}
        		}
        		else{
        			player.closeInventory();
        			Anni.anni.singleMsg(player, "You dont have XP.");
        		}
        	}
        	if (clicked.equals(YellowProt)){
        		if (Anni.anni.getPhase() <= 1){
        			Anni.anni.singleMsg(player, "Used from Phase II.");
        			player.closeInventory();
        		}
        		else{
        			if (player.getLevel() >= 35){
            			// A redstone block here means the yellow nexus is already protected, so no
            			// second task is queued and no levels are taken.
            			if (GameTeam.YELLOW.getNexus().getLocation().getBlock().getType() == Material.REDSTONE_BLOCK){
            				player.closeInventory();
            				Anni.anni.singleMsg(player, "Tento Nexus jiz chranen je.");
            			}
            			else{
            				player.closeInventory();
            				Anni.anni.singleMsg(player, "Nexus je na 30sekund chraneny.");
            				player.setLevel(player.getLevel() - 35);
                			GameTeam.YELLOW.getNexus().getLocation().getBlock().setType(Material.REDSTONE_BLOCK);
        					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
	        					@Override
	        					public void run(){
	        						GameTeam.YELLOW.getNexus().getLocation().getBlock().setType(Material.ENDER_STONE);
	        					}
	        				}, 600L);
            			}
            		}
            		else{
            			player.closeInventory();
            			Anni.anni.singleMsg(player, "You dont have XP.");
            		}
        		}
        	}
        }
        
        
		// Blue references are built last, even when an earlier branch has already handled the
		// click.
		ItemStack BlueProt = new ItemStack(Material.BARRIER, 1);
		ItemMeta BlueProtm = BlueProt.getItemMeta();
		BlueProtm.setDisplayName("§7Ochrana 30sekund!");
		ArrayList<String> BlueProtlore = new ArrayList<String>();
		BlueProtlore.add("");
		BlueProtlore.add("§7Cena> §e35lvl");
		BlueProtlore.add("§7Zakaze nicit nexus");
		BlueProtlore.add("§7na 30sekund!");
		BlueProtm.setLore(BlueProtlore);
		BlueProt.setItemMeta(BlueProtm);
        
		ItemStack BlueGlass = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.BLUE.getData());
		ItemMeta BlueGlassm = BlueGlass.getItemMeta();
		BlueGlassm.setDisplayName("§9Blue Team");
		BlueGlass.setItemMeta(BlueGlassm);
		
		ItemStack BlueAdd = new ItemStack(Material.ANVIL, 1);
		ItemMeta BlueAddm = BlueAdd.getItemMeta();
		BlueAddm.setDisplayName("§7Pridat 10HP");
		ArrayList<String> BlueAddlore = new ArrayList<String>();
		BlueAddlore.add("");
		BlueAddlore.add("§7Cena> §e35lvl");
		BlueAddlore.add("§7Prida 10HP k nexusu");
		BlueAddlore.add("§7nakup pod 90HP!");
		BlueAddm.setLore(BlueAddlore);
		BlueAdd.setItemMeta(BlueAddm);
        
        // Last branch: a click in any inventory whose title matches none of the four menus passes
        // all checks and is not cancelled.
        if(inventory.getName().equals(BlueMenu.getName())){
        	if(clicked.equals(BlueGlass) || clicked.equals(BlueAdd) || clicked.equals(BlueProt)){
        		event.setCancelled(true);
        	}
        	if (clicked.equals(BlueAdd)){
        		if (player.getLevel() >= 35){
        			if (GameTeam.BLUE.getNexus().getHealth() <= 90 && GameTeam.BLUE.getNexus().getHealth() >= 1){
        				player.closeInventory();
        				Anni.anni.singleMsg(player, "K Nexusu bylo pricteno 10HP.");
        				// Raises blue nexus health by 10; the check above keeps the result between
        				// 11 and 100.
        				GameTeam.BLUE.getNexus().health = GameTeam.BLUE.getNexus().getHealth() + 10;
        				player.setLevel(player.getLevel() - 35);
        			}
        			else{
        				player.closeInventory();
        				Anni.anni.singleMsg(player, "Tento Nexus nyni nejde navysit.");
        			}
        		}
        		else{
        			player.closeInventory();
        			Anni.anni.singleMsg(player, "You dont have XP.");
        		}
        	}
        	if (clicked.equals(BlueProt)){
        		if (Anni.anni.getPhase() <= 1){
        			Anni.anni.singleMsg(player, "Used from Phase II.");
        			player.closeInventory();
        		}
        		else{
        			if (player.getLevel() >= 35){
            			// The blue nexus block type is the only protection state checked here, as
            			// in the other branches.
            			if (GameTeam.BLUE.getNexus().getLocation().getBlock().getType() == Material.REDSTONE_BLOCK){
            				player.closeInventory();
            				Anni.anni.singleMsg(player, "Tento Nexus jiz chranen je.");
            			}
            			else{
            				player.closeInventory();
            				Anni.anni.singleMsg(player, "Nexus je na 30sekund chraneny.");
            				player.setLevel(player.getLevel() - 35);
                			GameTeam.BLUE.getNexus().getLocation().getBlock().setType(Material.REDSTONE_BLOCK);
        					// Each successful purchase schedules its own task; the
        					// already-protected check keeps a second task from being queued while
        					// the block is still a redstone block.
        					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
	        					@Override
	        					public void run(){
	        						GameTeam.BLUE.getNexus().getLocation().getBlock().setType(Material.ENDER_STONE);
	        					}
	        				}, 600L);
            			}
            		}
            		else{
            			// As in every branch, lacking levels closes the menu and sends the XP
            			// message, leaving levels and nexus unchanged.
            			player.closeInventory();
            			Anni.anni.singleMsg(player, "You dont have XP.");
            		}
        		}
        	}
        }
    }
	
}
