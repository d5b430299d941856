/*
 * Handles the /social command. With no arguments it opens a one-row menu showing the player's
 * points. Subcommands show help, send a configured message to another player and apply that
 * message's points, reload the plugin, add or remove points, and show another player's points
 * card. Points live in per-player YAML files named name_uuid.yml under the players folder, loaded
 * fresh on each use and saved after each change. Only the send path uses the in-memory cooldowns
 * map. Console senders reach a separate branch that supports reload, add and remove without
 * permission checks.
 */
package fr.brilario.social.commands;

import fr.brilario.social.Main;
import fr.brilario.social.text.centerText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class commands implements CommandExecutor {

	/**
	 * Maps a sender name to the millisecond time of their last send that got past the cooldown
	 * check. Entries are never removed, and onEnable builds a new commands instance, so a reload
	 * starts with an empty map.
	 */
	public HashMap<String, Long> cooldowns = new HashMap<>();
	private Main plugin;

	public commands(Main plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args ) {
		// Read on every call, with & colour codes translated into Bukkit's section-sign codes.
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("prefix"));
		
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// The file name joins the player name and UUID, so after a name change a different
			// file is used and points start again from its content. A missing file loads as an
			// empty config, so getInt on "Social.points" returns 0.
			File file = new File(plugin.getDataFolder() + "/players", player.getName() + "_" + player.getUniqueId() + ".yml");
			FileConfiguration playersconfig = YamlConfiguration.loadConfiguration(file);
			
			if (args.length == 0) {
				// Without permission nothing is shown, and the method falls through to the final
				// return false.
				if (player.hasPermission("social.use") || player.isOp()) {
					
					String pseudo = "&r&6" + player.getName();
					String coloredString = ChatColor.translateAlternateColorCodes('&', pseudo);
					
	                Inventory socialInventory = null;
	                try {
	                	// Nine slots form a single row; a null holder means the inventory belongs
	                	// to no block or entity.
	                	socialInventory = Bukkit.createInventory(null, 9, "Social Life");
						
						ItemStack information = new ItemStack(Material.PLAYER_HEAD, 1);
						SkullMeta skullMeta = (SkullMeta) information.getItemMeta();
						skullMeta.setDisplayName(coloredString);
						skullMeta.setOwner(player.getName());
						
						List<String> lores = new ArrayList<>();
						// Tiers are below 0 red with ☹, 0 to 49 white with ☺, and 50 or more green
						// with ♥.
						if (playersconfig.getInt("Social.points") < 0) {
							lores.add(ChatColor.translateAlternateColorCodes('&', "&fPoints: &4" + playersconfig.getString("Social.points") + " ☹"));
						}
						if (playersconfig.getInt("Social.points") >= 0 && playersconfig.getInt("Social.points") <= 49) {
							lores.add(ChatColor.translateAlternateColorCodes('&', "&fPoints: &f" + playersconfig.getString("Social.points") + " ☺"));
						}
						if (playersconfig.getInt("Social.points") >= 50) {
							lores.add(ChatColor.translateAlternateColorCodes('&', "&fPoints: &2" + playersconfig.getString("Social.points") + " ♥"));
						}
						skullMeta.setLore(lores);
						
						information.setItemMeta(skullMeta);
						
		                ItemStack pane =  new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
		                ItemMeta paneMeta = pane.getItemMeta();
		                paneMeta.setDisplayName(" ");
		                pane.setItemMeta(paneMeta);
		                
		                // The head sits in the middle slot 4, and panes fill slots 0 to 3 and 5 to
		                // 8; the pane's blank-space name keeps hovering from showing an item
		                // label.
		                socialInventory.setItem(4, information);
		                socialInventory.setItem(0, pane);
		                socialInventory.setItem(1, pane);
		                socialInventory.setItem(2, pane);
		                socialInventory.setItem(3, pane);
		                socialInventory.setItem(5, pane);
		                socialInventory.setItem(6, pane);
		                socialInventory.setItem(7, pane);
		                socialInventory.setItem(8, pane);
		                player.openInventory(socialInventory);
	                } catch (Exception exception) {
	                	exception.printStackTrace();
	                }
                
				}
			}else if (args[0].equalsIgnoreCase("help")) {
				// Help returns true for every player; the admin section is added only for
				// social.admin or op.
				centerText.sendCenteredMessage(player, "================== Help ==================");
				sender.sendMessage(" ");
				sender.sendMessage("/social" + ChatColor.GRAY + "    Open your character profile");
				sender.sendMessage("/social help" + ChatColor.GRAY + "    It's here");
				sender.sendMessage("/social send <command> <player>" + ChatColor.GRAY + "    Send commands that staff members have created");
				sender.sendMessage("/social info <player>" + ChatColor.GRAY + "    See if this player is good or not");
				if (player.hasPermission("social.admin") || player.isOp()) {
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					centerText.sendCenteredMessage(player, "================== " + ChatColor.RED + "Admin Help" + ChatColor.WHITE + " ==================");
					sender.sendMessage(" ");
					sender.sendMessage("/social reload" + ChatColor.GRAY + "    You can reload the plugin");
					sender.sendMessage("/social add <player> <amount>" + ChatColor.GRAY + "    You can give as many points as you want");
					sender.sendMessage("/social remove <player> <amount>" + ChatColor.GRAY + "    You can remove as many points as you want");
				}
				return true;
			}else if (args[0].equalsIgnoreCase("send")) {
				// Only exactly three arguments pass, for example "/social send hug Steve" gives
				// args[1] = "hug", the config section, and args[2] = "Steve", the target.
				if (args.length == 1 || args.length == 0 || args.length == 2 || args.length >= 4) {
					sender.sendMessage(prefix + ChatColor.RED + "Usage: /social send <path> <player>");
					return true;
				}
				// Bukkit.getPlayer resolves only online players and accepts a partial name match.
				Player target = Bukkit.getPlayer(args[2]);
				if (target == null) {
					sender.sendMessage(prefix + ChatColor.RED + "The player doesn't exist...");
					return true;
				}
				
				// The cooldown length comes from "<section>.cooldown-command", and a missing key
				// gives 0. The stamp in cooldowns is shared across all sections, though. Example:
				// the last send was at 100000 ms and the section has 30, so the deadline is 100 +
				// 30 = 130 s; at 115000 ms, 130 − 115 = 15 seconds are left and "%cd%" becomes
				// "15".
				int cooldownTime = plugin.getConfig().getInt(args[1] + ".cooldown-command");
			    // Players with social.bypass or op skip the wait, but their time is still recorded
			    // below.
			    if ((!player.hasPermission("social.bypass") && !player.isOp()) && cooldowns.containsKey(sender.getName())) {
			         long secondsLeft = ((cooldowns.get(sender.getName()) / 1000) + cooldownTime) - (System.currentTimeMillis() / 1000);
			         if (secondsLeft > 0) {
			        	 String messagecd = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("cooldown-message"));
			        	messagecd = messagecd.replace("%cd%", String.valueOf(secondsLeft));
			        	sender.sendMessage(prefix + messagecd);
			        	return true;
			         }
			    }
			    
			    // The stamp is recorded before the section, permission and self-target checks, so
			    // a send refused by any of them still starts the cooldown.
			    cooldowns.put(sender.getName(), System.currentTimeMillis());
			    
				try {
					// A name with no config section passes every branch and the method returns
					// false.
					if (plugin.getConfig().getConfigurationSection(args[1]) != null) {
						// The required permission string is read from "<section>.permission"; ops
						// pass regardless. This refusal returns false, where the other refusals
						// return true.
						if (!(player.hasPermission(plugin.getConfig().getString(args[1] + ".permission")) || player.isOp()) ) {
							sender.sendMessage(prefix + ChatColor.RED + " Permission required for send: " + ChatColor.WHITE + args[1] + ChatColor.RED + "!");
							return false;
						}
						
						// Compares object references: the sender and the target are both online
						// Player objects, so sending to oneself is refused here, after the
						// cooldown stamp.
						if (target == sender) {
							sender.sendMessage(prefix + ChatColor.RED + "Is not possible! Found somes friends...");
							return true;
						}
						
						if (target != null) {
								// "%player%" is replaced with the target's own name, since the
								// target is the one who reads this message.
								String message = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(args[1] + ".message"));
								
								message = message.replace("%player%", target.getName());
								
								World world = player.getWorld();
								
								File targetfile = new File(plugin.getDataFolder() + "/players", target.getName() + "_" + target.getUniqueId() + ".yml");
								FileConfiguration targetconfig = YamlConfiguration.loadConfiguration(targetfile);
								
								// The loop runs for i = 1 to 99, sending 99 blank lines that push
								// older chat off the target's screen before the card.
								int lines = 100;
								for(int i = 1; i < lines; i++) {
									target.sendMessage(" ");
								}
								
								centerText.sendCenteredMessage(target, "================== " + args[1] + " ==================");
								target.sendMessage(" ");
								target.sendMessage(" ");
								// The side symbols are sent as read from the config, without the &
								// translation applied to the message.
								centerText.sendCenteredMessage(target, plugin.getConfig().getString(args[1] + ".symbol-left") + " " + message + " " +  plugin.getConfig().getString(args[1] + ".symbol-right"));
								target.sendMessage(" ");
								target.sendMessage(" ");
								
								// A missing "from" key reads as false, and then the sender's name
								// is not shown.
								if (plugin.getConfig().getBoolean(args[1] + ".from")) {
									centerText.sendCenteredMessage(target, "From " + ChatColor.GOLD + sender.getName());
								}
								
								centerText.sendCenteredMessage(target, "================== " + args[1] + " ==================");
								
								// The success notice goes out before the points are changed and
								// saved.
								sender.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("successfull")));
								
								// Adds "<section>.points" to the stored total, and that value may
								// be negative. Example: stored 48 plus 5 gives 53, which moves the
								// target from the ☺ tier to the ♥ tier.
								int result = targetconfig.getInt("Social.points") + plugin.getConfig().getInt(args[1] + ".points");
								targetconfig.set("Social.points", result);
								
								// Writes the whole target file; an IOException here goes to the
								// catch below and skips the sound.
								targetconfig.save(targetfile);
								
								// "false" turns the sound off. Any other value must be a Sound
								// constant name. An unknown name throws into the catch below,
								// after the points were saved.
								if (!"false".equals(plugin.getConfig().getString(args[1] + ".sound"))) {
									world.playSound(target.getLocation(), Sound.valueOf(plugin.getConfig().getString(args[1] + ".sound")), 1, 1);
								}
								return true;
						}
					}
				}catch (Exception e) {
					// Any exception in the send path is printed, and the method then returns
					// false.
					e.printStackTrace();
				}
			}else if (args[0].equalsIgnoreCase("reload")){
				if (player.hasPermission("social.admin") || player.isOp()) {
					// Disabling and then enabling the plugin runs onEnable again, which registers
					// a fresh executor and listener; the config is reloaded in between, so they
					// read the new values.
					Bukkit.getPluginManager().disablePlugin(plugin);
					plugin.reloadConfig();
					Bukkit.getPluginManager().enablePlugin(plugin);
					System.out.println("[Social Life] The plugin is reloaded!");
					sender.sendMessage(prefix + ChatColor.GREEN + "The plugin is reloaded!");
					return true;
				}else {
					sender.sendMessage(prefix + ChatColor.RED + "You are not permitted to do this!");
				}
			}else if (args[0].equalsIgnoreCase("add")) {
				if (player.hasPermission("social.admin") || player.isOp()) {
					// At least three arguments are needed, and any extra ones are ignored.
					if (args.length == 1 || args.length == 0 || args.length == 2) {
						sender.sendMessage(prefix + ChatColor.RED + "Usage: /social add <player> <amount>");
						return true;
					}
					
					Player target = Bukkit.getPlayer(args[1]);
					if (target == null) {
						sender.sendMessage(prefix + ChatColor.RED + "The player doesn't exist...");
						return true;
					}
					
					// Checked before Integer.valueOf below, so that call cannot throw on a bad
					// number.
					if (!isInteger(args[2])) {
						sender.sendMessage(prefix + ChatColor.RED + "hmm... This is not a number?!");
						sender.sendMessage(prefix + ChatColor.RED + "Usage: /social add <player> <amount>");
						return true;
					}
					
					// Zero is refused, but a negative amount is accepted and lowers the total:
					// "/social add Steve -5" on 10 gives 5.
					if (Integer.valueOf(args[2]) == 0) {
						sender.sendMessage(prefix + ChatColor.RED + "Please add more than " + ChatColor.WHITE + 0 + ChatColor.RED + " points.");
						return true;
					}
					
					File targetfile = new File(plugin.getDataFolder() + "/players", target.getName() + "_" + target.getUniqueId() + ".yml");
					FileConfiguration targetconfig = YamlConfiguration.loadConfiguration(targetfile);
					
					int result = targetconfig.getInt("Social.points") + Integer.valueOf(args[2]);
					
					targetconfig.set("Social.points", result);
					
					// If saving fails, the trace is printed and the success message is still sent.
					try {
						targetconfig.save(targetfile);
					} catch (IOException e) {
						System.out.println("Try to contact me if this problem persist.");
						e.printStackTrace();
					}
					sender.sendMessage(prefix + ChatColor.WHITE + args[2] + ChatColor.GREEN + " points has been added for " + ChatColor.WHITE + target.getName() + ChatColor.GREEN + "!");
					return true;
				}else {
					sender.sendMessage(prefix + ChatColor.RED + "You are not permitted to do this!");
				}
			}else if (args[0].equalsIgnoreCase("remove")) {
				// Mirrors add but subtracts. Example: stored 10 minus 3 gives 7, while a negative
				// amount raises the total, so minus -3 gives 13.
				if (player.hasPermission("social.admin") || player.isOp()) {
					if (args.length == 1 || args.length == 0 || args.length == 2) {
						sender.sendMessage(prefix + ChatColor.RED + "Usage: /social remove <player> <amount>");
						return true;
					}
					
					Player target = Bukkit.getPlayer(args[1]);
					if (target == null) {
						sender.sendMessage(prefix + ChatColor.RED + "The player doesn't exist...");
						return true;
					}
					
					if (!isInteger(args[2])) {
						sender.sendMessage(prefix + ChatColor.RED + "hmm... This is not a number?!");
						sender.sendMessage(prefix + ChatColor.RED + "Usage: /social remove <player> <amount>");
						return true;
					}
					
					if (Integer.valueOf(args[2]) == 0) {
						sender.sendMessage(prefix + ChatColor.RED + "Please add more than " + ChatColor.WHITE + 0 + ChatColor.RED + " points.");
						return true;
					}
					
					File targetfile = new File(plugin.getDataFolder() + "/players", target.getName() + "_" + target.getUniqueId() + ".yml");
					FileConfiguration targetconfig = YamlConfiguration.loadConfiguration(targetfile);
					
					int result = targetconfig.getInt("Social.points") - Integer.valueOf(args[2]);
					
					targetconfig.set("Social.points", result);
					
					try {
						targetconfig.save(targetfile);
					} catch (IOException e) {
						System.out.println("Try to contact me if this problem persist.");
						e.printStackTrace();
					}
					sender.sendMessage(prefix + ChatColor.WHITE + args[2] + ChatColor.RED + " points has been removed for " + ChatColor.WHITE + target.getName() + ChatColor.RED + "!");
					return true;
				}else {
					sender.sendMessage(prefix + ChatColor.RED + "You are not permitted to do this!");
				}
			}else if (args[0].equalsIgnoreCase("info")) {
				// Without social.info, social.admin or op, nothing is shown and the method falls
				// through to return false; arguments after the player name are ignored.
				if (player.hasPermission("social.info") || player.hasPermission("social.admin") || player.isOp()) {
					if (args.length == 1) {
						sender.sendMessage(prefix + ChatColor.RED + "Usage: /social info <player>");
						return true;
					}
					Player target = Bukkit.getPlayer(args[1]);
					if (target == null) {
						sender.sendMessage(prefix + ChatColor.RED + "The player doesn't exist...");
						return true;
					}
					
					File targetfile = new File(plugin.getDataFolder() + "/players", target.getName() + "_" + target.getUniqueId() + ".yml");
					FileConfiguration targetconfig = YamlConfiguration.loadConfiguration(targetfile);
					
					// The loop sends 19 blank lines to the viewer before the card.
					int lines = 20;
					for(int i = 1; i < lines; i++) {
						player.sendMessage(" ");
					}
					
					centerText.sendCenteredMessage(player, "================== Card ==================");
					sender.sendMessage(" ");
					centerText.sendCenteredMessage(player, "Name: " + ChatColor.GOLD + target.getName());
					// Uses the same three tiers as the menu: below 0, 0 to 49, and 50 or more.
					if (targetconfig.getInt("Social.points") < 0) {
						centerText.sendCenteredMessage(player, ChatColor.translateAlternateColorCodes('&',"&fReputation points: &4" + targetconfig.getString("Social.points") + " ☹"));
					}
					if (targetconfig.getInt("Social.points") >= 0 && targetconfig.getInt("Social.points") <= 49) {
						centerText.sendCenteredMessage(player, ChatColor.translateAlternateColorCodes('&',"&fReputation points: &f" + targetconfig.getString("Social.points") + " ☺"));
					}
					if (targetconfig.getInt("Social.points") >= 50) {
						centerText.sendCenteredMessage(player, ChatColor.translateAlternateColorCodes('&',"&fReputation points: &2" + targetconfig.getString("Social.points") + " ♥"));
					}
					sender.sendMessage(" ");
					centerText.sendCenteredMessage(player, "=========================================");
					return true;
				}
			}
		}
		// These console branches run without permission checks. The add and remove branches here
		// have no zero check, and on success they don't return early, so they reach the final
		// return false. A console "help" or "info" matches no branch.
		if (!(sender instanceof Player)) {
			if (args.length == 0) {
				sender.sendMessage(prefix + "The console can't see her informations, please, login in the server for use this command.");
			}else if (args[0].equalsIgnoreCase("send")) {
				sender.sendMessage(prefix + "The console can't see send messages, please, login in the server for use this command.");
			}else if (args[0].equalsIgnoreCase("reload")) {
				Bukkit.getPluginManager().disablePlugin(plugin);
				plugin.reloadConfig();
				Bukkit.getPluginManager().enablePlugin(plugin);
				System.out.println("[Social Life] The plugin is reloaded!");
				sender.sendMessage(prefix + ChatColor.GREEN + "The plugin is reloaded!");
			}else if (args[0].equalsIgnoreCase("add")) {
				if (args.length < 3 || !isInteger(args[2])) {
					sender.sendMessage(prefix + ChatColor.RED + "Usage: /social add <player> <amount>");
					return true;
				}
				Player target = Bukkit.getPlayer(args[1]);
				if (target == null) {
					sender.sendMessage(prefix + ChatColor.RED + "The player doesn't exist...");
					return true;
				}
				
				File targetfile = new File(plugin.getDataFolder() + "/players", target.getName() + "_" + target.getUniqueId() + ".yml");
				FileConfiguration targetconfig = YamlConfiguration.loadConfiguration(targetfile);
				
				int result = targetconfig.getInt("Social.points") + Integer.valueOf(args[2]);
				
				targetconfig.set("Social.points", result);
				
				try {
					targetconfig.save(targetfile);
				} catch (IOException e) {
					System.out.println("Try to contact me if this problem persist.");
					e.printStackTrace();
				}
				sender.sendMessage(prefix + ChatColor.WHITE + args[2] + ChatColor.GREEN + " points has been added for " + ChatColor.WHITE + target.getName() + ChatColor.GREEN + "!");
			}else if (args[0].equalsIgnoreCase("remove")) {
				if (args.length < 3 || !isInteger(args[2])) {
					sender.sendMessage(prefix + ChatColor.RED + "Usage: /social remove <player> <amount>");
					return true;
				}
				Player target = Bukkit.getPlayer(args[1]);
				if (target == null) {
					sender.sendMessage(prefix + ChatColor.RED + "The player doesn't exist...");
					return true;
				}
				
				File targetfile = new File(plugin.getDataFolder() + "/players", target.getName() + "_" + target.getUniqueId() + ".yml");
				FileConfiguration targetconfig = YamlConfiguration.loadConfiguration(targetfile);
				
				int result = targetconfig.getInt("Social.points") - Integer.valueOf(args[2]);
				
				targetconfig.set("Social.points", result);
				
				try {
					targetconfig.save(targetfile);
				} catch (IOException e) {
					System.out.println("Try to contact me if this problem persist.");
					e.printStackTrace();
				}
				sender.sendMessage(prefix + ChatColor.WHITE + args[2] + ChatColor.RED + " points has been removed for " + ChatColor.WHITE + target.getName() + ChatColor.RED + "!");
			}
		}
		return false;
	}
	/**
	 * Loads the template before checking whether it exists. Only when the file is absent does it
	 * create the parent folders and the file, set "Social.points" to 1 and save.
	 */
	public void createFile() {
		File file = new File(plugin.getDataFolder() + "/templates", ".yml");
		FileConfiguration playersconfig = YamlConfiguration.loadConfiguration(file);
		
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
				playersconfig.set("Social.points", 1);
				playersconfig.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns true exactly when Integer.parseInt accepts s, so signed forms such as "+5" and "-5"
	 * pass, while "", decimals, and values outside the int range fail.
	 */
	boolean isInteger( String s ) {
		   try {
		      Integer.parseInt( s );
		      return true;
		   } catch( NumberFormatException ex ) {
		      return false;
		   }
	}
	
}
