INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('DUOV-FR001', 'Scarabée Verger', 'Une fois par tour : vous pouvez changer cette carte en Position de Défense face verso.', 'TERRE', 'Insecte/Effet', 'Commune', 500, 1800, 2, NULL, NULL, NULL, NULL, NULL),
('DUOV-FR002', 'Bélier de Fer', 'Si cette carte attaque un monstre en Position de Défense, infligez des dommages de combat perçants.', 'TERRE', 'Bête-Guerrier/Effet', 'Ultra Rare', 2100, 1300, 5, NULL, NULL, NULL, NULL, NULL),
('DUOV-FR003', 'Récolte Tardive', 'Ajoutez 1 monstre TERRE depuis votre Cimetière à votre main.', 'Magie', NULL, 'Commune', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
