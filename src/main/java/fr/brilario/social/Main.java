/*
 * Runs as the Bukkit plugin entry point. On enable it prints a banner and writes the default
 * config. It then binds the "social" command to a commands executor and registers an inventory
 * listener, handing both this instance. Last, it makes sure a "players" folder exists in the data
 * folder, where the command handler keeps one YAML file per player.
 */
package fr.brilario.social;

import fr.brilario.social.commands.commands;
import fr.brilario.social.inventory.ListenerInventory;

import java.io.File;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Assigned in onEnable and returned by get(), so get() yields null until onEnable has run.
	 */
	private Main plugin;
	
    @Override
    public void onEnable() {
    	this.activation();
		/*----------Keep a reference to the plugin instance------*/
    	this.plugin = this;
    	/*-------------------------------------------------------*/
    	/*---------------Call the listener of commands-----------*/
    	 getCommand("social").setExecutor(new commands(this));
    	/*-------------------------------------------------------*/
    	/*---------------Call the listener of inventory----------*/
    	PluginManager pm = getServer().getPluginManager();
    	pm.registerEvents(new ListenerInventory(this), this);
    	/*-------------------------------------------------------*/
        saveDefaultConfig();
        
        /* -----------------------------------------------------*/
        /* -----------------Create Folder Players---------------*/
        File playersFolder = new File(plugin.getDataFolder(), "players");
		if (!playersFolder.exists())
			playersFolder.mkdirs();
        /* -----------------------------------------------------*/
    }
    @Override
    public void onDisable() {
    }
    public void activation() {
    	System.out.println(" ");
    	System.out.println(" ");
    	System.out.println("====== Social Life ======");
        System.out.println("Is now enabled!");
        System.out.println(" ");
        System.out.println(" ");
        saveDefaultConfig();
    }
    public Main get() {
    	return this.plugin;
    }
}
