INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('SDSH-FR001', 'Chevalier du Cèdre', 'Un chevalier loyal qui garde les remparts de bois depuis des siècles.', 'TERRE', 'Guerrier/Normal', 'Commune', 1850, 1300, 4, NULL, NULL, NULL, NULL, NULL),
('SDSH-FR002', 'Bastion du Cèdre', 'Les monstres Guerrier que vous contrôlez gagnent 200 DEF.', 'Magie Continue', NULL, 'Commune', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('SDSH-FR003', 'Commandant du Cèdre', 'Vous pouvez Invoquer Spécialement cette carte depuis votre main si vous contrôlez 2 monstres Guerrier ou plus.', 'TERRE', 'Guerrier/Effet', 'Ultra Rare', 2600, 2100, 7, NULL, NULL, NULL, NULL, NULL);
