/*
 * Bukkit listener that locks clicks in any inventory titled "Social Life" and, on join, makes sure
 * each player has a YAML file under the plugin's players folder. It then broadcasts a configured
 * join message when that player's points reach a configured threshold. createFile runs before
 * onJoin reads the file, so a first-time player already has points stored.
 */
package fr.brilario.social.inventory;

import fr.brilario.social.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class ListenerInventory implements Listener{
	
	private Main plugin;
	public ListenerInventory(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onInventoryClick(InventoryClickEvent e) 
	{
		
		// The title match ignores case, so "social life" is locked as well.
		if (e.getView().getTitle().equalsIgnoreCase("Social Life")) 
		{

			e.setCancelled(true);

		}

	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		Player player = e.getPlayer();

		createFile(e.getPlayer());
		// The path must match createFile exactly; a renamed player gets a new file because the
		// name is part of it.
		File file = new File(plugin.getDataFolder() + "/players" ,player.getName() + "_" + player.getUniqueId() + ".yml");
		FileConfiguration playersconfig = YamlConfiguration.loadConfiguration(file);

		String message = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("message-join.message"));	
		message = message
				.replace("%player%",player.getName())
				.replace("%points%", playersconfig.getString("Social.points"));
		if(plugin.getConfig().getBoolean("message-join.enabled") == true)
			{
				// With a threshold of 5, a new player with 1 point gets no broadcast.
				if(playersconfig.getInt("Social.points") >= plugin.getConfig().getInt("message-join.points"))
				{
					Bukkit.getServer().broadcastMessage(message);
				}
			}

	}
	public void createFile ( Player player ) {
		File file = new File( plugin.getDataFolder() + "/players" , player.getName() + "_" + player.getUniqueId() + ".yml" );
		FileConfiguration playersconfig = YamlConfiguration.loadConfiguration( file );

		// Existing files are left alone, so stored points are never reset on rejoin.
		if ( !file.exists() ) {
			try {
				file.createNewFile();
				playersconfig.set("Social.points", 1);
				playersconfig.save( file );
			} catch ( IOException e ) {
				e.printStackTrace();
			}
		}

	}
}
